// Stand-in for Fast Android Networking's error (not served here): a failed request, or a reply
// that is not a JSON object.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
