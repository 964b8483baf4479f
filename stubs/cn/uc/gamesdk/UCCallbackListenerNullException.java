package cn.uc.gamesdk;

/** Stand-in: the UC SDK's error for a missing listener. */
public class UCCallbackListenerNullException extends Exception {
}
