/*
 * Server-side handlers for remote calls from one client session. Each handler changes the shared
 * CharactersManager for the sender, then broadcasts the change asynchronously to the
 * BROADCAST_WITHOUT_GAME_LOGIC target with the sender's id attached.
 * retrievedCharactersInformations instead sends only the sender a snapshot of both character maps.
 * storeCharacter must run for a session before its join or leave calls.
 */
package org.fenvifen.impl.games.demonstrator;

import org.fenvifen.impl.games.demonstrator.interaction.CharactersManager;
import org.fenvifen.protocol.rmai.RMAIGameLogicManager;

public class RMAIGameLogicManagerImpl extends RMAIGameLogicManager {
 private PlayOnlineGameLogicDemonstrator gameLogic;

 public RMAIGameLogicManagerImpl(final PlayOnlineGameLogicDemonstrator gameLogic, final short senderActorSessionID,
  final short recipientActorSessionID) {
  super(senderActorSessionID, recipientActorSessionID);
  this.gameLogic = gameLogic;
 }

 @Override
 public void retrievedCharactersInformations() {
  // Locking the map keeps its size fixed between sizing the arrays and filling them, as far as
  // writers lock on the same map.
  synchronized (gameLogic.getCharactersManager().getCharacterByActorSessionIdMap()) {
   // An empty map sends nothing, not an initialize call with zero-length arrays.
   if (!gameLogic.getCharactersManager().getCharacterByActorSessionIdMap().isEmpty()) {
    // Four parallel arrays: slot i of each holds one entry's session id, name, attached flag and
    // leader id, so three characters give four arrays of length 3.
    Object[] actorsSessionIdsEntries = new Object[gameLogic.getCharactersManager()
     .getCharacterByActorSessionIdMap().size()];
    Object[] characterNameValues = new Object[gameLogic.getCharactersManager().getCharacterByActorSessionIdMap()
     .size()];
    Object[] isAttachedToLeaderValues = new Object[gameLogic.getCharactersManager()
     .getCharacterByActorSessionIdMap().size()];
    Object[] leaderActorSessionIdValues = new Object[gameLogic.getCharactersManager()
     .getCharacterByActorSessionIdMap().size()];

    gameLogic.getCharactersManager().characterByActorSessionIdToArrays(actorsSessionIdsEntries,
     characterNameValues, isAttachedToLeaderValues, leaderActorSessionIdValues);
    // Sent only to the session that asked.
    gameLogic.remoteMethodAsynchronousInvocation(senderActorSessionID,
     "initializeCharacterByActorSessionIdMap", actorsSessionIdsEntries, characterNameValues,
     isAttachedToLeaderValues, leaderActorSessionIdValues);
   }
  }

  // The same snapshot pattern for the location map: one slot per location, paired with the
  // character list there.
  synchronized (gameLogic.getCharactersManager().getCharactersListInLocationMap()) {
   if (!gameLogic.getCharactersManager().getCharactersListInLocationMap().isEmpty()) {
    Object[] locationsEntries = new Object[gameLogic.getCharactersManager().getCharactersListInLocationMap()
     .size()];
    Object[] charactersListValues = new Object[gameLogic.getCharactersManager().getCharactersListInLocationMap()
     .size()];

    gameLogic.getCharactersManager().charactersListOnLocationToArrays(locationsEntries, charactersListValues);
    gameLogic.remoteMethodAsynchronousInvocation(senderActorSessionID,
     "initializeCharactersListOnLocationMap", locationsEntries, charactersListValues);
   }
  }
 }

 @Override
 public void storeCharacter(final Integer latitudeE6, final Integer longitudeE6, final String characterName) {
  // The name is registered first because moveCharacterToLocation receives only the session id.
  gameLogic.getCharactersManager().putCharacter(senderActorSessionID, characterName);

  // The same integer pair is forwarded unchanged in the broadcast, so server and clients place
  // characters from identical values.
  CharactersManager.Location location = CharactersManager.Location.getInstance(latitudeE6, longitudeE6);

  gameLogic.getCharactersManager().moveCharacterToLocation(location, senderActorSessionID);

  gameLogic.remoteMethodAsynchronousInvocation(
   RMAIGameLogicManager.ActorSessionID.BROADCAST_WITHOUT_GAME_LOGIC.getID(), "storeCharacter", latitudeE6,
   longitudeE6, getSenderActorSessionID(), characterName);
 }

 @Override
 public void updateCharacterLocation(final Integer latitudeE6, final Integer longitudeE6) {
  // No name is registered here; the sender's character is expected to exist already.
  CharactersManager.Location location = CharactersManager.Location.getInstance(latitudeE6, longitudeE6);

  gameLogic.getCharactersManager().moveCharacterToLocation(location, senderActorSessionID);

  gameLogic.remoteMethodAsynchronousInvocation(
   RMAIGameLogicManager.ActorSessionID.BROADCAST_WITHOUT_GAME_LOGIC.getID(), "updateCharacterLocation",
   latitudeE6, longitudeE6, getSenderActorSessionID());

 }

 @Override
 public void characterJoinLeader(final Short leaderActorSessionId) {
  // The lookup result is used directly, so storeCharacter must have run for this sender first.
  gameLogic.getCharactersManager().getCharacterByActorSessionId(senderActorSessionID)
   .attachToLeader(leaderActorSessionId);

  gameLogic.remoteMethodAsynchronousInvocation(
   RMAIGameLogicManager.ActorSessionID.BROADCAST_WITHOUT_GAME_LOGIC.getID(), "characterJoinLeader",
   senderActorSessionID, leaderActorSessionId);
 }

 @Override
 public void characterLeaveLeader() {
  // Same precondition as characterJoinLeader; the broadcast carries only the sender's id, since no
  // leader remains.
  gameLogic.getCharactersManager().getCharacterByActorSessionId(senderActorSessionID).detachFromLeader();

  gameLogic.remoteMethodAsynchronousInvocation(
   RMAIGameLogicManager.ActorSessionID.BROADCAST_WITHOUT_GAME_LOGIC.getID(), "characterLeaveLeader",
   senderActorSessionID);
 }

}
