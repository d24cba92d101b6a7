// Stand-in for the fenviFen engine.
package org.fenvifen.logging;

/** Prints the game logic's log lines. */
public class Logger {
 public void log(final byte level, final Class<?> source, final String message) {
  System.out.println("[" + level + "] " + source.getSimpleName() + ": " + message);
 }
}
