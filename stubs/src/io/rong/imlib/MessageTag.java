// Stand-in for the RongCloud IM SDK, which no registry here serves: names a message type's object
// name (e.g. "RC:TxtMsg"); the stand-in stores and decodes messages by it.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.annotation.ElementType;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
