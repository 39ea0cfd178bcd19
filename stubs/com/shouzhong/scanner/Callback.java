// Stand-in for Scanner's Callback (not served): told each recognition result.
package com.shouzhong.scanner;

public interface Callback {
    void result(Result result);
}
