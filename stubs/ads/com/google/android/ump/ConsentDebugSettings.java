// Stand-in for the User Messaging Platform (consent), which no registry here serves.
package com.google.android.ump;

public class ConsentDebugSettings {
}
