// Stand-in for the MFE make-up kit's look: the layers (colour, amount) that the engine applies (called members only).
package com.selverel.mfemakeupkit.effects;

import android.graphics.Color;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

public class MFEMakeupLook {
    /** One make-up layer: an ARGB colour and how strongly it covers the face (0..1). */
    public static final class Layer {
        public final int color;
        public final float amount;

        Layer(int color, float amount) {
            this.color = color;
            this.amount = amount;
        }
    }

    private final List<Layer> layers = new ArrayList<>();

    /** An empty look: nothing is applied. */
    public MFEMakeupLook() {
    }

    /** A look from the kit's rendering data: a JSON array of layers {"color": "#rrggbb", "amount": 0..1}. */
    public MFEMakeupLook(String renderingData) {
        try {
            JSONArray array = new JSONArray(renderingData);
            for (int i = 0; i < array.length(); i++) {
                JSONObject layer = array.getJSONObject(i);
                layers.add(new Layer(Color.parseColor(layer.getString("color")), (float) layer.optDouble("amount", 1.0)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid rendering data", e);
        }
    }

    public List<Layer> getLayers() {
        return layers;
    }
}
