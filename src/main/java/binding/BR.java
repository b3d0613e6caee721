package binding;

/**
 * Bindable variable ids for the data-binding layouts of the app modules (login, module_me,
 * lib_component, ...); _all (0) stands for every variable at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;

  public static final int viewModel = 3;

  public static final int model = 4;
}
