/** thrown when data entered is incomplete or invalid */

public class UserInputException extends RuntimeException
{
	/**
	 * Unchecked, so any method may throw it without declaring it.
	 */
	public UserInputException() {
	}

    public UserInputException(String s) {
		super(s);
    }
}
