// Stand-in for LoadSir 1.3 (com.kingja.loadsir, not served): SuccessCallback, the registered content itself.
package com.kingja.loadsir.callback;

/** Stands for the registered content: showCallback(SuccessCallback.class) is showSuccess(). */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
