/*
 * Builds two NeoForge config specs when the class loads: a startup spec with one boolean, global,
 * default false and flagged as needing a game restart, and a server spec with one boolean,
 * compacting, default true. Each Builder.configure call runs an inner-class constructor on a fresh
 * builder and returns both the filled value holder and the finished spec. The specs are
 * package-private so the mod constructor can register them while other code reads only the
 * holders.
 */
package ixlelio.mcmod.infcapcell;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class ICCConfigs {
    public static final Startup                   STARTUP;
    /*package*/ static final ModConfigSpec        STARTUP_SPEC;
    public static final Server                    SERVER;
    /*package*/ static final ModConfigSpec        SERVER_SPEC;

    static {
        Pair<Startup, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(Startup::new);
        STARTUP = pair.getLeft();
        STARTUP_SPEC = pair.getRight();
        Pair<Server, ModConfigSpec> serverPair = new ModConfigSpec.Builder().configure(Server::new);
        SERVER = serverPair.getLeft();
        SERVER_SPEC = serverPair.getRight();
    }
    private ICCConfigs() { throw new UnsupportedOperationException("This is a utility class and cannot be instantiated"); }

    public static final class Startup {
        public final ModConfigSpec.BooleanValue global;
        /*package*/ Startup(ModConfigSpec.Builder builder) {
            //noinspection DataFlowIssue
            global = builder.translation("config.infcapcell.global").gameRestart().define("global", false);
        }
    }

    public static final class Server {
        public final ModConfigSpec.BooleanValue compacting;

        /*package*/ Server(ModConfigSpec.Builder builder) {
            // Unlike global, this value has no gameRestart flag, so it is not marked as needing a
            // restart to take effect.
            compacting = builder.translation("config.infcapcell.compacting").define("compacting", true);
        }
    }
}
