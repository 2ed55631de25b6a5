/*
 * Stand-in for xUtils' DbException (the library is not served by Maven Central): the checked
 * error that the stand-in DbUtils throws when SQLite or reflection fails.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    /**
     * Only this constructor, unlike the library's message forms.
     */
    public DbException(Throwable cause) {
        super(cause);
    }
}
