// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a recorded non-fatal error.
package nonfatalmodel;

public class NonFatal {

    private final String exceptionType;
    private final String message;
    private final String cause;
    private final String declaringClass;

    public NonFatal(String exceptionType, String message, String cause, String declaringClass) {
        this.exceptionType = exceptionType;
        this.message = message;
        this.cause = cause;
        this.declaringClass = declaringClass;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }

    public String getDeclaringClass() {
        return declaringClass;
    }
}
