// Stand-in for the RongCloud push SDK, which no registry here serves: which push channel brought a notification (here only the kit's own).
package io.rong.push;

public enum PushType {
    RONG
}
