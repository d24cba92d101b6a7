/*
 * Keeps, for each game logic, the character of each actor session and which sessions stand at
 * which coordinates, and copies both into parallel arrays for sending. getInstance hands out one
 * manager per game logic from a weakly keyed static map, so a manager stays only while its game
 * logic is reachable elsewhere. The id-to-character map is locked on itself, and Character's
 * mutators lock the same map; the location map is locked on itself, and removeCharacter takes the
 * two locks one after the other, never nested. Both maps are LinkedHashMaps, so the array methods
 * write entries in insertion order.
 */
package org.fenvifen.impl.games.demonstrator.interaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.fenvifen.gamelogic.GameLogic;

/** The characters of one game logic, by their owner's actor session id and by location. */
public class CharactersManager {
 /**
  * Weak keys drop an entry once its game logic is otherwise unreachable; WeakHashMap is not
  * thread-safe, and it is touched only inside the synchronized getInstance.
  */
 private static final Map<GameLogic, CharactersManager> charactersManagerByGameLogicMap = new WeakHashMap<>();
 private final Map<Short, Character> characterByActorSessionIdMap = new LinkedHashMap<>();
 /**
  * A session id sits in at most one list, because moving first takes it out of every location.
  */
 private final Map<Location, List<Short>> charactersListInLocationMap = new LinkedHashMap<>();

 public static synchronized CharactersManager getInstance(final GameLogic gameLogic) {
  return charactersManagerByGameLogicMap.computeIfAbsent(gameLogic, key -> new CharactersManager());
 }

 /**
  * Returns the live map, so a caller that iterates it is outside the locks the methods here take.
  */
 public Map<Short, Character> getCharacterByActorSessionIdMap() {
  return characterByActorSessionIdMap;
 }

 public Map<Location, List<Short>> getCharactersListInLocationMap() {
  return charactersListInLocationMap;
 }

 public void putCharacter(final short actorSessionId, final String characterName) {
  synchronized (characterByActorSessionIdMap) {
   // A second store for the same id replaces the character, so its leader state starts again as
   // detached.
   characterByActorSessionIdMap.put(actorSessionId, new Character(characterName));
  }
 }

 public Character getCharacterByActorSessionId(final short actorSessionId) {
  synchronized (characterByActorSessionIdMap) {
   return characterByActorSessionIdMap.get(actorSessionId);
  }
 }

 public void moveCharacterToLocation(final Location location, final short actorSessionId) {
  synchronized (charactersListInLocationMap) {
   // Leaving first means that moving to the current place re-appends the id: a list [1, 2] becomes
   // [2, 1] when 1 moves there again.
   leaveLocation(actorSessionId);
   charactersListInLocationMap.computeIfAbsent(location, key -> new ArrayList<>()).add(actorSessionId);
  }
 }

 public void removeCharacter(final short actorSessionId) {
  synchronized (characterByActorSessionIdMap) {
   characterByActorSessionIdMap.remove(actorSessionId);
  }
  synchronized (charactersListInLocationMap) {
   leaveLocation(actorSessionId);
  }
 }

 // A location with no one left is dropped.
 private void leaveLocation(final short actorSessionId) {
  // The cast makes this List.remove(Object); without it, remove(1) would delete the element at
  // index 1. Because of &&, isEmpty is checked only on the list that held the id.
  charactersListInLocationMap.values()
   .removeIf(actorSessionIds -> actorSessionIds.remove((Short) actorSessionId) && actorSessionIds.isEmpty());
 }

 /**
  * Every array must be at least as long as the map, or an ArrayIndexOutOfBoundsException is
  * thrown; slot i of all four describes one character.
  */
 public void characterByActorSessionIdToArrays(final Object[] actorsSessionIdsEntries,
  final Object[] characterNameValues, final Object[] isAttachedToLeaderValues,
  final Object[] leaderActorSessionIdValues) {
  int index = 0;
  for (Map.Entry<Short, Character> entry : characterByActorSessionIdMap.entrySet()) {
   actorsSessionIdsEntries[index] = entry.getKey();
   characterNameValues[index] = entry.getValue().characterName;
   isAttachedToLeaderValues[index] = entry.getValue().isAttachedToLeader;
   // Null while detached or never attached.
   leaderActorSessionIdValues[index++] = entry.getValue().leaderActorSessionId;
  }
 }

 public void charactersListOnLocationToArrays(final Object[] locationsEntries, final Object[] charactersListValues) {
  int index = 0;
  for (Map.Entry<Location, List<Short>> entry : charactersListInLocationMap.entrySet()) {
   locationsEntries[index] = entry.getKey();
   // A copy, as the call is sent later.
   charactersListValues[index++] = entry.getValue().toArray(new Short[0]);
  }
 }

 /** One session's character, and the leader it follows if it is attached to one. */
 public class Character {
  private final String characterName;
  private boolean isAttachedToLeader;
  private Short leaderActorSessionId;

  /**
   * Only putCharacter creates characters; as an inner class, each one can lock its own manager's
   * map.
   */
  private Character(final String characterName) {
   this.characterName = characterName;
  }

  // Under the map's lock, as snapshots read it whole.
  public void attachToLeader(final Short leaderActorSessionId) {
   synchronized (characterByActorSessionIdMap) {
    isAttachedToLeader = true;
    this.leaderActorSessionId = leaderActorSessionId;
   }
  }

  public void detachFromLeader() {
   synchronized (characterByActorSessionIdMap) {
    isAttachedToLeader = false;
    leaderActorSessionId = null;
   }
  }
 }

 /** A place in millionths of a degree; the same coordinates are the same map key. */
 public record Location(Integer latitudeE6, Integer longitudeE6) {
  public static Location getInstance(final Integer latitudeE6, final Integer longitudeE6) {
   return new Location(latitudeE6, longitudeE6);
  }
 }
}
