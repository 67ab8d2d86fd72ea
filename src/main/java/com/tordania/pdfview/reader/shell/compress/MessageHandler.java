/*
 * Main-thread dispatcher for CompressVM: mode messages (what -1073741824) switch the mode and
 * start work, and all other messages are status updates passed to updateUi.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final CompressVM vm;

    MessageHandler(CompressVM vm, Looper looper) {
        super(looper);
        this.vm = vm;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // Mode switch request; a null obj only re-checks the current mode
        if (msg.what == -1073741824) {
            if (msg.obj != null) {
                vm.mode.set((Integer) msg.obj);
                vm.cancelAll();
                vm.compressEnabled.set(true);
                vm.enabled.set(true);
                vm.finishVisible.set(false);
            }

            // lastMode stops the same mode from being started twice in a row. A repeat check
            // resets it to MIN_VALUE, so a mode that found the pool full is tried again on the
            // message after that reset.
            if (vm.lastMode.get() != vm.mode.get()) {
                vm.lastMode.set(vm.mode.get());
                if (vm.startNextTask()) {
                    vm.lastMode.set(Integer.MIN_VALUE);
                }
            } else {
                vm.lastMode.set(Integer.MIN_VALUE);
            }
        } else {
            vm.updateUi(msg.arg1, msg.arg2, (Integer) msg.obj);
        }
    }
}
