// Stand-in for Fast Android Networking's request priority (not served here); OkHttp runs every
// request on its own dispatcher, so the priority is kept but does not reorder anything.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
