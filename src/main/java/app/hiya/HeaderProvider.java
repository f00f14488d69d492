package app.hiya;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> headers();
}
