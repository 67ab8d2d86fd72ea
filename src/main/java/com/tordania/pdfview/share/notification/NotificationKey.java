/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tordania.pdfview.share.notification;

class NotificationKey
{
}
