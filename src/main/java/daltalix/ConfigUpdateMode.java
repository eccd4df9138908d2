/*
 * Three config refresh modes, each with a short code and a description; ConfigResetTask branches
 * on C2 and C3 and prints the mode through toString.
 */
package daltalix;

import text.MessageFormatter;

public enum ConfigUpdateMode {
    C1("C1", "TTL-Update"),
    C2("C2", "Default-Config-Fallback"),
    C3("C3", "Force-Config-Update");

    public final String code;
    public final String description;
    ConfigUpdateMode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public final String toString() {
        return MessageFormatter.appendAndBuild(new StringBuilder().append(code).append("("), description, ")");
    }
}
