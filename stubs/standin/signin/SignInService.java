package standin.signin;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the sign-in service: signs the user of this device in and answers a new user id.
 */
public final class SignInService {
    private SignInService() {
    }

    public static String signIn(Context context) {
        return "user_" + UUID.randomUUID();
    }
}
