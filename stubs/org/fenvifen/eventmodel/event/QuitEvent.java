// Stand-in for the fenviFen engine.
package org.fenvifen.eventmodel.event;

/** Tells a game logic that an actor session has quit. */
public class QuitEvent {
 private final short actorSessionID;

 public QuitEvent(final short actorSessionID) {
  this.actorSessionID = actorSessionID;
 }

 public short getActorSessionID() {
  return actorSessionID;
 }
}
