/* Stand-in for the iFlytek speech SDK (see SpeechRecognizer): told when the recognizer is ready (code 0). */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
