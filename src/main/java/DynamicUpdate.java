public interface DynamicUpdate
{
  /**
   * Single callback; the meaning of topoChanged is set by callers and implementers.
   */
  public void dynamicUpdate(boolean topoChanged);

} // End of DynamicUpdate
