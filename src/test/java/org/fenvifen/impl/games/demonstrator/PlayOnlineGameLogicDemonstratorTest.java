/*
 * Runs the demonstrator through the stub GameServer and checks what it prints. assertSends feeds
 * client call lines as standard input, captures standard output, and requires each expected
 * fragment to appear somewhere in it. Most inputs start with session 1 storing Alice, then add
 * calls, and end with session 3 asking for the snapshots. The expected lines are broadcasts to -1
 * and replies to 3.
 */
package org.fenvifen.impl.games.demonstrator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.fenvifen.impl.gamelogic.GameServer;
import org.junit.Test;

/** Each job, from client calls through the host to what the game logic sends. */
public class PlayOnlineGameLogicDemonstratorTest {
 /**
  * Session 1 stores Alice at 10, 20; the server parses each word through a String constructor.
  */
 private static final String STORE_ALICE = "1 storeCharacter 10 20 Alice\n";
 /**
  * The leading newline ends the preceding call line when this is appended.
  */
 private static final String RETRIEVE = "\n3 retrievedCharactersInformations";

 private static String assertSends(final String clientCalls, final String... expectedCalls) throws Exception {
  PrintStream standardOutput = System.out;
  ByteArrayOutputStream sent = new ByteArrayOutputStream();
  System.setIn(new ByteArrayInputStream(clientCalls.getBytes()));
  System.setOut(new PrintStream(sent));
  try {
   GameServer.main(new String[] { PlayOnlineGameLogicDemonstrator.class.getName() });
  } finally {
   // Restored even when main throws, so assertion output reaches the console.
   System.setOut(standardOutput);
  }
  for (String expectedCall : expectedCalls) {
   // The message is all that was sent, which shows the whole output on failure; order is not
   // checked.
   assertTrue(sent.toString(), sent.toString().contains(expectedCall));
  }
  return sent.toString();
 }

 @Test
 public void start() throws Exception {
  // With empty input the call loop never runs, so only construction is seen.
  assertSends("", "Game Logic Demonstrator instantiated");
 }

 @Test
 public void storeCharacter() throws Exception {
  assertSends(STORE_ALICE, "-1: storeCharacter [10, 20, 1, Alice]");
 }

 @Test
 public void updateCharacterLocation() throws Exception {
  assertSends(STORE_ALICE + "1 updateCharacterLocation 30 40" + RETRIEVE,
   "-1: updateCharacterLocation [30, 40, 1]", "LocationMap [[Location[latitudeE6=30, longitudeE6=40]], [[1]]]");
 }

 @Test
 public void characterJoinLeaderThenLeaveLeader() throws Exception {
  assertSends(STORE_ALICE + "1 characterJoinLeader 2" + RETRIEVE + "\n1 characterLeaveLeader" + RETRIEVE,
   "-1: characterJoinLeader [1, 2]", "IdMap [[1], [Alice], [true], [2]]",
   "-1: characterLeaveLeader [1]", "IdMap [[1], [Alice], [false], [null]]");
 }

 @Test
 public void retrievedCharactersInformations() throws Exception {
  assertSends(STORE_ALICE + "2 storeCharacter 10 20 Bob" + RETRIEVE,
   "3: initializeCharacterByActorSessionIdMap [[1, 2], [Alice, Bob], [false, false], [null, null]]",
   "3: initializeCharactersListOnLocationMap [[Location[latitudeE6=10, longitudeE6=20]], [[1, 2]]]");
 }

 @Test
 public void quitRemovesTheCharacter() throws Exception {
  // With no expected fragments, assertSends checks nothing itself; this passes only if no
  // initialize call is printed after session 1 quits and session 3 retrieves.
  assertFalse(assertSends(STORE_ALICE + "1 quit" + RETRIEVE).contains("initialize"));
 }
}
