package cn.uc.gamesdk;

/** Stand-in: the UC SDK's error for a float button it can't create. */
public class UCFloatButtonCreateException extends Exception {
}
