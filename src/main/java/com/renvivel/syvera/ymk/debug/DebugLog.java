/*
 * Traces nested, timed sections of code per thread while DebugConfig's debugLog flag is on, and
 * writes the traces as indented text files. execution pushes a LogTracer onto the calling thread's
 * CallStack held in callStacks; closing the tracer stamps its end time, logs it and pops it, so
 * tracers must be closed in reverse order of opening, as try-with-resources does. Times are
 * milliseconds relative to the base set by setupBaseTimestamp. dump and dumpAll render the trees
 * to files in a timestamped directory.
 */
package com.renvivel.syvera.ymk.debug;

import android.annotation.TargetApi;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.internal.DebugConfig;
import com.renvivel.syvera.ymk.kernelctrl.BaseConfigHelper;
import com.google.common.base.Charsets;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DebugLog
{

    private static boolean isDebugEnabled()
    {
        return DebugConfig.instance.debugLog;
    }

    private DebugLog()
    {
    }

    public static void setupBaseTimestamp()
    {
        // Until this is called the base is 0, so start and end times are plain epoch milliseconds.
        baseTimestamp = System.currentTimeMillis();
    }

    public static long getBaseTimestamp()
    {
        return baseTimestamp;
    }

    /**
     * Dropping a thread's entry means its next execution or dump starts from a fresh empty
     * CallStack made by the cache loader.
     */
    public static void clearAllCallStack()
    {
        callStacks.invalidateAll();
    }

    public static void clearCallStack()
    {
        callStacks.invalidate(Thread.currentThread());
    }

    public static void dump()
    {
        if (isDebugEnabled())
        {
            FileUtils.deleteRecursive(debugDir);
            String s = formatTimestamp();
            Thread thread = Thread.currentThread();
            File file = getDumpFile(s, thread);
            // getUnchecked creates an empty stack for a thread that never traced, so the file is
            // still written, with no content.
            CallStack callstack = (CallStack)callStacks.getUnchecked(thread);
            writeDump(callstack, file);
        }
    }

    public static void dumpAll()
    {
        if (isDebugEnabled())
        {
            FileUtils.deleteRecursive(debugDir);
            // One timestamp for all threads puts every file in the same directory; threads sharing
            // a name map to the same file and the later write replaces the earlier.
            String s = formatTimestamp();
            for (Iterator iterator = callStacks.asMap().entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                File file = getDumpFile(s, (Thread)entry.getKey());
                CallStack callstack = (CallStack)entry.getValue();
                writeDump(callstack, file);
            }

        }
    }

    private static void writeDump(CallStack callstack, File file)
    {
        // Parent directories are created first; an IOException on write is only logged, so a dump
        // does not throw for file errors.
        file.getParentFile().mkdirs();
        String s = callstack.toString();
        try
        {
            Files.asCharSink(file, Charsets.UTF_8).write(s);
            return;
        }
        catch (IOException ioexception)
        {
            Log.e("DebugLog", "write", ioexception);
        }
    }

    private static File getDumpFile(String s, Thread thread)
    {
        // The directory is debugDir's path plus an underscore and the timestamp, a sibling of
        // debugDir, and the file is the thread name plus .txt, e.g. DebugLog_<timestamp>/main.txt.
        File file = new File((new StringBuilder()).append(debugDir).append("_").append(s).toString(), (new StringBuilder()).append(thread.getName()).append(".txt").toString());
        return file;
    }

    private static String formatTimestamp()
    {
        // Second resolution in Locale.US; dumps made within the same second write into the same
        // directory.
        String s = (new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US)).format(new Date());
        return s;
    }

    public static Tracer execution(String s, String s1)
    {
        // When tracing is off, the shared no-op tracer is returned and nothing is pushed, so
        // callers can close whatever they get.
        if (isDebugEnabled())
        {
            CallStack callstack = (CallStack)callStacks.getUnchecked(Thread.currentThread());
            LogTracer logtracer = new LogTracer(s, s1, callstack);
            callstack.push(logtracer);
            return logtracer;
        } else
        {
            return NOOP_TRACER;
        }
    }

    private static final File debugDir = new File((new StringBuilder()).append(IO.makeDirPrefix(BaseConfigHelper.DEBUG_ROOT_FOLDER)).append("DebugLog").toString());
    private static long baseTimestamp;
    /**
     * No eviction or expiry is set, so each thread's stack stays until a clear method invalidates
     * it; a missing entry is created empty on first access.
     */
    private static final LoadingCache<Thread, CallStack> callStacks = CacheBuilder.newBuilder().build(new CacheLoader<Thread, CallStack>() {
        @Override
        public CallStack load(Thread thread)
        {
            return new CallStack();
        }
    });
    private static final Tracer NOOP_TRACER = new Tracer() {

            @Override
            public void close()
            {
                DebugLog.noOp();
            }
    };

    static void noOp()
    {
    }

    @TargetApi(19)
    @FunctionalInterface
    public static interface Tracer
        extends AutoCloseable
    {

        /**
         * Redeclared without a throws clause so try-with-resources over a Tracer needs no catch
         * for Exception.
         */
        @Override
        public abstract void close();
    }

    public static final class CallStack
    {

        /**
         * The new element becomes a child of the current one and then the current, so later pushes
         * nest under it.
         */
        public void push(LogTracer logtracer)
        {
            String s = describeTracer(logtracer);
            Element element = new Element(current, s, logtracer);
            current.children.add(element);
            current = element;
        }

        public void pop(LogTracer logtracer)
        {
            String s = describeTracer(logtracer);
            String s1 = describeTracer(current.tracer);
            // Matching is by tag@label text, not identity, so a different tracer with the same tag
            // and label also passes; any other mismatch throws and leaves current unchanged.
            if (!s1.equals(s))
                throw new IllegalStateException((new StringBuilder()).append("Had asymmetric closed tracer. current=").append(describeTracer(current.tracer)).append(", closed=").append(s).toString());
            current = current.parent;
        }

        public String toString()
        {
            StringBuilder stringbuilder = new StringBuilder();
            appendElements(stringbuilder, 0, root);
            return stringbuilder.toString();
        }

        /**
         * Writes one "|   " unit per depth level, e.g. depth 2 gives "|   |   ".
         */
        private static void appendIndent(int i, StringBuilder stringbuilder)
        {
            int j = 0;
            while (j < i)
            {
                stringbuilder.append("|");
                stringbuilder.append("   ");
                j++;
            }
        }

        private static void appendTracerTimes(LogTracer logtracer, StringBuilder stringbuilder)
        {
            // Appends start, end and duration between tab-separated parentheses, e.g. start 10 and
            // end 25 give 10, 25 and 15.
            stringbuilder.append("\t(\t");
            stringbuilder.append(LogTracer.getStartTime(logtracer));
            stringbuilder.append('\t');
            stringbuilder.append(LogTracer.getEndTime(logtracer));
            stringbuilder.append('\t');
            stringbuilder.append(LogTracer.getEndTime(logtracer) - LogTracer.getStartTime(logtracer));
            stringbuilder.append("\t)");
        }

        private static String describeTracer(LogTracer logtracer)
        {
            return (new StringBuilder()).append(LogTracer.getTag(logtracer)).append("@").append(LogTracer.getLabel(logtracer)).toString();
        }

        /**
         * Each child gets an [I:...] opening line, its own children one level deeper, then an
         * [O:...] closing line; e.g. tag A, label load, start 10, end 25 opens with "[I:15]A@load
         * starts at 10". A tracer still open has end -1, so its duration shows negative.
         */
        private static void appendElements(StringBuilder stringbuilder, int i, Element elementg)
        {
            Element element;
            for (Iterator iterator = elementg.children.iterator(); iterator.hasNext();)
            {
                element = (Element)iterator.next();
                appendIndent(i, stringbuilder);
                stringbuilder.append("[I:");
                stringbuilder.append(LogTracer.getEndTime(element.tracer) - LogTracer.getStartTime(element.tracer));
                stringbuilder.append(']');
                stringbuilder.append(element.name);
                stringbuilder.append(" starts at ");
                stringbuilder.append(LogTracer.getStartTime(element.tracer));
                appendTracerTimes(element.tracer, stringbuilder);
                stringbuilder.append('\n');
                appendElements(stringbuilder, i + 1, element);
                appendIndent(i, stringbuilder);
                stringbuilder.append("[O:");
                stringbuilder.append(LogTracer.getEndTime(element.tracer) - LogTracer.getStartTime(element.tracer));
                stringbuilder.append(']');
                stringbuilder.append(element.name);
                stringbuilder.append(" ends at ");
                stringbuilder.append(LogTracer.getEndTime(element.tracer));
                appendTracerTimes(element.tracer, stringbuilder);
                stringbuilder.append('\n');
            }

        }

        /**
         * Sentinel with no name or tracer; only its children are printed.
         */
        private final Element root = new Element(null, null, null);
        private Element current;

        CallStack()
        {
            current = root;
        }

        public static final class Element
        {
            final List children = new ArrayList();
            final Element parent;
            final String name;
            final LogTracer tracer;

            private Element(Element element, String s, LogTracer logtracer)
            {
                parent = element;
                name = s;
                tracer = logtracer;
            }
        }
    }

    /**
     * Tracer for one section, holding its tag, label and times relative to the base timestamp,
     * plus the stack it pops itself from on close.
     */
    public static final class LogTracer
        implements Tracer
    {

        public static String getTag(LogTracer logtracer)
        {
            return logtracer.tag;
        }

        public static String getLabel(LogTracer logtracer)
        {
            return logtracer.label;
        }

        public static long getStartTime(LogTracer logtracer)
        {
            return logtracer.startTime;
        }

        public static long getEndTime(LogTracer logtracer)
        {
            return logtracer.endTime;
        }

        @Override
        public void close()
        {
            // A second close returns here, so the log line and the pop happen at most once per
            // tracer.
            if (closed)
            {
                return;
            } else
            {
                closed = true;
                endTime = System.currentTimeMillis() - DebugLog.getBaseTimestamp();
                String s = (new StringBuilder()).append("EXE_").append(tag).toString();
                Locale locale = Locale.US;
                String s1 = "%s\n\t\t\t%d\t%d\t\t\t%d";
                Object aobj[] = new Object[4];
                aobj[0] = label;
                aobj[1] = Long.valueOf(startTime);
                aobj[2] = Long.valueOf(endTime);
                aobj[3] = Long.valueOf(endTime - startTime);
                String s2 = String.format(locale, s1, aobj);
                Log.d(s, s2);
                // closed and endTime are set before pop, so if pop throws for an out-of-order
                // close the tracer still counts as closed.
                callStack.pop(this);
                return;
            }
        }

        private final String tag;
        private final String label;
        private final long startTime;
        private final CallStack callStack;
        private boolean closed;
        private long endTime;

        private LogTracer(String s, String s1, CallStack callstack)
        {
            // -1 marks a tracer that has not been closed yet.
            endTime = -1L;
            tag = s;
            label = s1;
            callStack = callstack;
            startTime = System.currentTimeMillis() - DebugLog.getBaseTimestamp();
        }

    }

}
