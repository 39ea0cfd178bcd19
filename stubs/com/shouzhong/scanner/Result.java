// Stand-in for Scanner's Result (not served): the recognised text.
package com.shouzhong.scanner;

public class Result {
    public String data;

    public Result(String data) {
        this.data = data;
    }
}
