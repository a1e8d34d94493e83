/*
 * Adapts NotificationHelper.createChatHistory to a Kotlin Function1 by casting each argument to
 * String and returning the helper's result unchanged.
 */
package com.allenia.messenger.notifications;

import kotlin.jvm.functions.Function1;

public final class NotificationTextMapper implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object obj) {
        return NotificationHelper.createChatHistory((String) obj);
    }
}
