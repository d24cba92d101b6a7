// Stand-in for the fenviFen engine: it prints each call.
package org.fenvifen.protocol.rmai;

import java.util.Arrays;

/** Sends a game logic's remote calls to client sessions. */
public class RMAIUtils {
 public void remoteMethodAsynchronousInvocation(final short recipientActorSessionID, final String methodName,
  final Object... args) {
  System.out.println("RMAI to " + recipientActorSessionID + ": " + methodName + " " + Arrays.deepToString(args));
 }
}
