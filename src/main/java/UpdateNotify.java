/**
 * Runs a background loop that periodically asks a ClusterPanel for a dynamic update. run wakes
 * every tenth of the period (at least 1 ms; a 5000 ms period gives 500 ms). It calls
 * dynamicUpdate(false) only when updates are allowed, more than the period has passed since
 * last_update_time, and the panel is showing. run never resets last_update_time itself, so an
 * update is due on every wake until setLastUpdateTime is called. shutdown stops the loop at its
 * next wake, and m_call_period is static, so all instances share it.
 */
public class UpdateNotify extends Thread
{
  ClusterPanel m_callee;
  static double m_call_period;
  double        last_update_time;
  boolean       allowed_to_run = true;
  boolean allowUpdates = true;

  UpdateNotify(ClusterPanel caller, double period)
  {
    m_callee = caller;
    setUpdatePeriod(period);
    setLastUpdateTime(System.currentTimeMillis());
  }

  public double getUpdatePeriod()
  {
    return m_call_period;
  }

  public void run()
  {
    double cur_time;

    while (allowed_to_run)
    {
      synchronized (this)
      {
        try
        {
          // The poll interval is at least 1 ms, since wait(0) blocks until notified.
          this.wait(Math.max(1L, (long)(m_call_period / 10.0)));
        }
        catch (InterruptedException ie)
        {
          System.out.println("ClusterPanel : Thread interrupted");
        }

        if (!allowed_to_run) return;
      }

      cur_time = System.currentTimeMillis();
      if (allowUpdates && cur_time - last_update_time > m_call_period &&
          m_callee.isShowing())
      {
          System.out.println("Time since last update in ms = " + 
                                       (cur_time - last_update_time));
          m_callee.dynamicUpdate(false);
      }
    }
  }

  public void setAllowUpdates(boolean allowUpdates)
  {
    System.out.println("View Updates are " + ((allowUpdates)? "ENABLED" :
                                              "DISABLED"));
    this.allowUpdates = allowUpdates;
  }

  public void setLastUpdateTime(double time)
  {
    last_update_time = time;
  }

  public void setUpdatePeriod(double period)
  {
    m_call_period = period;
  }

  public void shutdown()
  {
    allowed_to_run = false;
  }
}
