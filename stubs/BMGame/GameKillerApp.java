// Stand-in for the Application base class that came with the native loader: a plain Application.
package BMGame;

import android.app.Application;

public class GameKillerApp extends Application {
    public GameKillerApp(int mode) {
    }
}
