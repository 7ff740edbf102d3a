/*
 * Stand-in for the Tencent IM SDK (see TIMManager): a user's name and avatar. A test makes one to
 * say who sends a message it feeds in (TIMConversation.receiveMessage).
 */
package com.tencent;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    public TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
