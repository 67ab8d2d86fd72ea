/*
 * Tags a push action with a numeric type; PushIntentFactory handles only type 1.
 */
package com.tordania.pdfview.share.push.action;

public interface PushAction {
    int getType();
}
