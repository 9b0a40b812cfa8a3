/*
 * Checked exception that carries a message and, optionally, its cause.
 */
package unnamed;

public final class ProcessingException extends Exception
{
    public ProcessingException(final String s) {
        super(s);
    }
    
    public ProcessingException(final String s, final Throwable t) {
        super(s, t);
    }
}
