/*
 * Drives the plug-in end to end through Server.main: each test feeds console lines on stdin,
 * captures stdout, and compares the whole transcript, framed by the enable and disable log lines,
 * with the expected text. The config file and its folder are deleted before each test and once
 * after all, so a run starts from the bundled defaults unless the test writes its own config.yml
 * first; one test runs the server twice to check that a saved limit survives a restart.
 */
package net.jalsario.WorldRestrict;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

public class WorldRestrictTest {
	/**
	 * Server.main puts the data folder beside target/classes and names it after the plug-in, so
	 * the config is written here.
	 */
	private static final File CONFIG = new File("target/WorldRestrict/config.yml");

	@Before
	public void emptyDataFolder() {
		deleteDataFolder();
	}

	@AfterClass
	public static void deleteDataFolder() {
		// The file goes first because File.delete fails on a non-empty folder; both calls just
		// return false when nothing exists.
		CONFIG.delete();
		CONFIG.getParentFile().delete();
	}

	/** Runs the stand-in server as the README does, from target/classes, on these console lines. */
	private static void assertRun(String expected, String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Server.main(new String[] { "target/classes" });
		} finally {
			System.setOut(out);
		}
		assertEquals("[INFO] [WorldRestrict] 1.0 enabled\n" + expected + "[INFO] [WorldRestrict] 1.0 disabled\n",
				buffer.toString("UTF-8"));
	}

	private static String list(int count, String world, String names) {
		// Each name is followed by ", ", so list(2, "world", "A, C, ") matches two players A and
		// C.
		return "§aThere are§e " + count + " §aplayers in world§e " + world + "§a:\n§e" + names + "\n";
	}

	private static String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), UTF_8);
	}

	private static void writeConfig(String yaml) throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), yaml.getBytes(UTF_8));
	}

	@Test
	public void firstStartWritesDefaultConfig() throws Exception {
		// A blank line is ignored by main, so only the enable and disable lines appear.
		assertRun("", "");
		assertEquals("deny_message: '&cYou can not enter &7<world>&c because it is full!'\nworlds: {world_the_end: 10}\n",
				config());
	}

	@Test
	public void configLimitsOfLoadedWorldsAreEnforcedWithColouredMessage() throws Exception {
		writeConfig("deny_message: '&CFull: <world>'\nworlds: {moon: 1, world_nether: 0}\n");
		// world_nether has limit 0, so A's move is cancelled and the uppercase &C turns into §C;
		// moon is not one of the three worlds main creates.
		assertRun("[A] §CFull: world_nether\n", "join A", "tp A world_nether");
	}

	@Test
	public void commandWithoutSubcommand() throws Exception {
		assertRun("§aWorldRestrict ver.§e 1.0\n[A] §cYou don't have permission to do that!\n§cNot enough arguments\n"
				+ "§cInvalid arguement\n", "worldrestrict", "join A", "as A /worldrestrict", "worldrestrict list",
				"worldrestrict foo world");
	}

	@Test
	public void listNamesThePlayersOfAWorld() throws Exception {
		assertRun(list(2, "world", "A, C, "), "join A", "join B", "join C", "tp B world_nether",
				"worldrestrict list world");
	}

	@Test
	public void setLimitIsSavedAndEnforcedAfterRestart() throws Exception {
		assertRun("§aSet the limit of§e world_nether §ato§e 1\n", "worldrestrict set world_nether 1");
		assertTrue(config().contains("world_nether: 1"));
		// The second run loads the saved limit 1: A gets in, B is refused, and only A is listed.
		assertRun("[B] §cYou can not enter §7world_nether§c because it is full!\n" + list(1, "world_nether", "A, "),
				"join A", "join B", "tp A world_nether", "tp B world_nether", "worldrestrict list world_nether");
	}

	@Test
	public void removedLimitLeavesConfigAndIsNotEnforced() throws Exception {
		assertRun("§aSet the limit of§e world_the_end §ato§e 0\n§aRemoved player limit for§e world_the_end\n"
				+ list(1, "world_the_end", "A, "), "worldrestrict set world_the_end 0",
				"worldrestrict remove world_the_end", "join A", "tp A world_the_end", "worldrestrict list world_the_end");
		assertFalse(config().contains("world_the_end"));
	}

	@Test
	public void refusalsOfListSetAndRemove() throws Exception {
		assertRun("§cThe world moon doesn't exist\n§cNot enough arguments\n§cThe world moon doesn't exist\n"
				+ "§7x §cisn't a value limit\n§cThat world didn't have a limit\n", "worldrestrict list moon",
				"worldrestrict set world", "worldrestrict set moon 3", "worldrestrict set world x",
				"worldrestrict remove world_nether");
	}

	@Test
	public void bypassMovesInsideAWorldAndUnlimitedWorldsAreNotStopped() throws Exception {
		writeConfig("worlds: {world: 0, world_the_end: 0}\n");
		// A's move to the world it is already in passes despite limit 0, B enters the full end
		// through the bypass node, and world_nether has no limit so A passes silently.
		assertRun("[B] §cDue to special permissions you joined a full world!\n" + list(1, "world_nether", "A, "),
				"join A", "join B worldrestrict.bypass.world_the_end", "tp A world", "tp B world_the_end",
				"tp A world_nether", "worldrestrict list world_nether");
	}
}
