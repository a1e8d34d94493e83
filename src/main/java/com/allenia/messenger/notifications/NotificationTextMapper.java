package com.allenia.messenger.notifications;

import u1.c_2;

/**
 * Casts its argument to String, so any other input type throws ClassCastException.
 */
public final class NotificationTextMapper implements c_2 {
    @Override
    public final Object c(Object obj) {
        return NotificationHelper.createChatHistory((String) obj);
    }
}
