/*
 * Sends the MCSDK_Activation event, version 1, through a builder: Builder.send constructs the
 * event from the builder and passes it to BaseEvent.send.
 */
package com.renvivel.syvera.ymk.clflurry;

import java.util.HashMap;
import java.util.Map;

public final class ActivationEvent extends BaseEvent {

    public static final class Builder
    {

        public void send()
        {
            new ActivationEvent(this).send();
        }

        final Map params = new HashMap();

        public Builder()
        {
            super();
        }
    }


    public static Builder newBuilder()
    {
        return new Builder();
    }

    private ActivationEvent(Builder builder)
    {
        super("MCSDK_Activation", "1");
        Map<String,String> stringStringMap = newBasicParams();
        // putAll runs after the basic map is built, so a "ver" key in the builder's params would
        // replace the one from newBasicParams.
        stringStringMap.putAll(builder.params);
        setParams(stringStringMap);
    }
}
