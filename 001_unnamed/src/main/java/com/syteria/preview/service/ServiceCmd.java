package com.syteria.preview.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method of a service handler as the handler of a command: value() is the command
 * string (e.g. "cmd.playMusicList") that ServiceCmdDispatcher looks up at run time to invoke it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ServiceCmd {
    String value();
}
