package app.novel.ui;

/** The holder of a request that failed for want of the network (its toast: NetErrorToastTask). */
public class ErrorHolder {
}
