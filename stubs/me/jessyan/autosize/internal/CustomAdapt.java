// Stand-in for me.jessyan:autosize (AndroidAutoSize, not served here): the interface an Activity implements
// to name its design size. Nothing here rescales density; screens keep the system density.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
