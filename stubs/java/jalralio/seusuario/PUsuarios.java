package jalralio.seusuario;

/**
 * Stand-in for the ERP's users module: sign-in is not rebuilt, the shell sets the signed-in
 * user's e-mail address.
 */
public class PUsuarios {

    public static String fEMail;
}
