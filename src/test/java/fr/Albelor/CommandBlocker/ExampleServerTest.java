/*
 * Drives ExampleServer with typed lines on standard input and checks what the stub players print,
 * with Alice passed as the only op.
 */
package fr.Albelor.CommandBlocker;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.Test;

public class ExampleServerTest {
    static final String BLOCKED = "Bob: §c[§6CommandBlocker§c] §cThis command is no enable!\n";

    static String run(String typed) throws Exception {
        // Deleting the config first stops one run's file from carrying over into the next.
        Files.deleteIfExists(Path.of("plugins/CommandBlocker/config.yml"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(typed.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        ExampleServer.main(new String[] {"Alice"});
        return out.toString("UTF-8");
    }

    @Test
    public void blocking() throws Exception {
        // Five commands give three expected lines: Bob's case, argument and prefix variants are
        // blocked, while /plug and op Alice's /pl print nothing.
        assertEquals(BLOCKED + BLOCKED + BLOCKED, run("Bob /PL\nBob /pl x\nBob /minecraft:pl\nBob /plug\nAlice /pl\n"));
    }

    @Test
    public void reload() throws Exception {
        assertEquals("Bob: §cYou don't have access to use this command\nAlice: §c[§6CommandBlocker§c] §aThis plugin as been reload!\n",
                run("Bob /cmbreload\nAlice /cmbreload\n"));
    }

    @Test
    public void help() throws Exception {
        assertTrue(run("Bob /cmb\n").matches("(Bob: §6.*\n){3}"));
    }
}
