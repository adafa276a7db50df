/*
 * Empty marker supertype returned by FormatFactory; its subinterfaces declare the format methods.
 */
package com.ralmebex.web.agent.log.format;

public interface Formater {
}
