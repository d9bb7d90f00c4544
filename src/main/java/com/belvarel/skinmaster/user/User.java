package com.belvarel.skinmaster.user;

import com.belvarel.skinmaster.utils.IabHelper;

/**
 * The signed-in user's session; holds the billing helper the coin shop queries.
 */
public class User {
    public IabHelper mHelper;
}
