/*
 * An empty class: no fields, constructors or methods are declared.
 */
package com.icbc.pay.function.pay.ui;

public class PasswordAttestationWindow {
}
