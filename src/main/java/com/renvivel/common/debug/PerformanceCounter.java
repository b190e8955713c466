/*
 * Gathers timing statistics over repeated runs of a code path. Each startTracing call returns a
 * Tracer that records System.nanoTime when it is created. Its stopTracing or close adds the
 * elapsed span to the counter's total, updates min and max in the counter's unit, increments the
 * count and passes the counter and the sample to the current Reporter. By default the reporter
 * prints a one-line summary to the Android debug log, tagged with the counter's name. NOP_COUNTER
 * and the shared no-op tracer let tracing calls stay in place while nothing is measured.
 */
package com.renvivel.common.debug;

import android.annotation.TargetApi;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import com.renvivel.common.java7.Objects;

import java.util.concurrent.TimeUnit;

public class PerformanceCounter
{
  private long totalElapsed;
  private long times;
  /**
   * Min starts at Long.MAX_VALUE and max at Long.MIN_VALUE, so the first sample replaces both;
   * until then getMin and getMax return these extremes.
   */
  private long min = Long.MAX_VALUE;
  private long max = Long.MIN_VALUE;
  private final TimeUnit unit;
  private final String name;
  private Reporter reporter;

  /**
   * This counter's startTracing returns the shared no-op tracer, so no TracerImpl ever updates its
   * fields.
   */
  public static final PerformanceCounter NOP_COUNTER = new PerformanceCounter(null, null)
  {
    @Override public Tracer startTracing()
    {
      return getNopTracer();
    }
  };

  private static final Tracer nopTracer = new Tracer()
  {
    public void close()
    {
    }

    public long stopTracing()
    {
      return 0L;
    }
  };

  public long getAverage()
  {
    if (times > 0L)
    {
      // The average is taken on raw nanoseconds in double and rounded before conversion: 2,500,000
      // ns over 2 samples gives 1,250,000 ns, which is 1 in MILLISECONDS.
      return this.convertNanos(Math.round(
        (double) this.totalElapsed / times));
    }

    return 0L;
  }

  public long getMax()
  {
    return this.max;
  }

  public long getMin()
  {
    return this.min;
  }

  public long getTimes()
  {
    return this.times;
  }

  public long getTotalElapsed()
  {
    return this.convertNanos(this.totalElapsed);
  }

  public static PerformanceCounter create(String name)
  {
    return PerformanceCounter.create(name, TimeUnit.MILLISECONDS);
  }

  public static PerformanceCounter create(String name, TimeUnit unit)
  {
    return new PerformanceCounter(name, unit);
  }

  public static PerformanceCounter createIf(boolean cond, String name)
  {
    return PerformanceCounter.createIf(cond, name, TimeUnit.MILLISECONDS);
  }

  public static PerformanceCounter createIf(
    boolean cond, String name, TimeUnit unit)
  {
    // When cond is false, every caller gets the same shared NOP_COUNTER instance.
    return cond ? PerformanceCounter.create(name, unit) : NOP_COUNTER;
  }

  public void setPrinter(Printer printer)
  {
    setReporter(new PrinterReporter(printer));
  }

  public void setReporter(Reporter reporter)
  {
    this.reporter = Objects.requireNonNull(reporter);
  }

  PerformanceCounter(String name, TimeUnit unit)
  {
    this.name = name;
    this.unit = unit;
    this.reporter = new PrinterReporter(new LogPrinter(Log.DEBUG, name));
  }

  private long convertNanos(long elapsedNanos)
  {
    // TimeUnit.convert truncates, so 1,999,999 ns becomes 1 ms.
    return this.unit.convert(elapsedNanos, TimeUnit.NANOSECONDS);
  }

  public Tracer startTracing()
  {
    return new TracerImpl();
  }

  public static Tracer getNopTracer()
  {
    return nopTracer;
  }

  public static interface Reporter
  {
    public void report(PerformanceCounter counter, long elapsed);
  }

  public static class PrinterReporter implements Reporter
  {
    private final Printer printer;

    public PrinterReporter(Printer printer)
    {
      this.printer = Objects.requireNonNull(printer);
    }

    public final void report(PerformanceCounter counter, long elapsed)
    {
      String report = "#" + counter.getTimes()
                      + " elapsed:" + elapsed
                      + " total:" + counter.getTotalElapsed()
                      + " avg/min/max:"
                      + counter.getAverage()
                      + "/" + counter.getMin()
                      + "/" + counter.getMax();
      this.printer.println(report);
    }
  }

  public class TracerImpl implements Tracer
  {
    private long startNanos = System.nanoTime();

    private TracerImpl()
    {
    }

    public void close()
    {
      // After stopTracing, startNanos is -1, so a later close (for example at the end of
      // try-with-resources) does not record a second sample.
      if (this.startNanos >= 0L)
      {
        this.stopTracing();
      }
    }

    public long stopTracing()
    {
      assert (this.startNanos >= 0L);
      long nanos = System.nanoTime() - this.startNanos;
      this.startNanos = -1L;
      // The total keeps raw nanoseconds, so truncation of single samples does not add up, while
      // min and max hold values already converted.
      PerformanceCounter.this.totalElapsed += nanos;
      long itemElapsed = PerformanceCounter.this.convertNanos(nanos);

      if (PerformanceCounter.this.min > itemElapsed)
      {
        PerformanceCounter.this.min = itemElapsed;
      }

      if (PerformanceCounter.this.max < itemElapsed)
      {
        PerformanceCounter.this.max = itemElapsed;
      }

      // The count is raised before reporting, so the "#" in the report includes this sample.
      PerformanceCounter.this.times++;
      PerformanceCounter.this.reporter.report(
        PerformanceCounter.this, itemElapsed);
      return itemElapsed;
    }
  }

  /**
   * Redeclaring close without "throws Exception" lets try-with-resources use a Tracer without a
   * catch block.
   */
  @TargetApi(19)
  public static interface Tracer extends AutoCloseable
  {
    public void close();

    public long stopTracing();
  }
}
