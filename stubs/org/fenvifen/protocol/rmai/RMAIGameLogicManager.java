// Stand-in for the fenviFen engine.
package org.fenvifen.protocol.rmai;

/** Receives one client session's remote calls to the game logic. */
public abstract class RMAIGameLogicManager {
 protected short senderActorSessionID;

 protected RMAIGameLogicManager(final short senderActorSessionID, final short recipientActorSessionID) {
  this.senderActorSessionID = senderActorSessionID;
 }

 public short getSenderActorSessionID() {
  return senderActorSessionID;
 }

 public abstract void retrievedCharactersInformations();

 public abstract void storeCharacter(Integer latitudeE6, Integer longitudeE6, String characterName);

 public abstract void updateCharacterLocation(Integer latitudeE6, Integer longitudeE6);

 public abstract void characterJoinLeader(Short leaderActorSessionId);

 public abstract void characterLeaveLeader();

 /** Recipients that are no single session. */
 public enum ActorSessionID {
  BROADCAST_WITHOUT_GAME_LOGIC;

  public short getID() {
   return -1;
  }
 }
}
