/*
 * A checked exception that extends Throwable directly and carries an optional message; both
 * printStackTrace overrides only delegate to the superclass.
 */
package app.zc.com.base.exception;

import java.io.PrintStream;

@SuppressWarnings("all")
public class DbException extends Throwable {

    public DbException() {
        super();
    }

    public DbException(String message) {
        super(message);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }

    @Override
    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
    }
}
