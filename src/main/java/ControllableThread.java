/**
 * This subclass of thread provides a more well-behaved interrupt mechanism
 */
public class ControllableThread extends Thread {

   // Define a field to hold the interruped state of the thread
   private volatile boolean threadInterrupted = false;

    /**
     * interrupt is overridden to set a private flag and notify() instead of calling Thread's own
     * interrupt. Blocked wait or sleep calls do not throw InterruptedException, so the runnable
     * must poll getInterrupted().
     */
    ControllableThread(Runnable runnable) {
        super(runnable);
    }

   // Clear the interrupted status of this thread
   public void clearInterrupted() { threadInterrupted = false; }

   // Return the interrupted status of this thread
   public boolean getInterrupted() { return threadInterrupted; }

   // Attempt to interrupt this thread
   // Sets the interrupted flag and wakes up a waiting thread
   public void interrupt() {
       // Set the flag
       threadInterrupted = true;

      // Call notify( ) to wake up wait( )
       synchronized(this) { notify(); }
   }
}
