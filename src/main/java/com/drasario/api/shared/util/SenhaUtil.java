/*
 * Validates passwords against one rule and generates random passwords that satisfy it. isValid
 * uses Character predicates, so any Unicode letter or digit counts. gerarSenhaValida draws from
 * four fixed pools through one shared SecureRandom.
 */
package com.drasario.api.shared.util;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Password rule: at least 6 characters with an uppercase letter, a lowercase letter, a digit and a
 * special character.
 */
public final class SenhaUtil {

    /**
     * The pools leave out I, O, l, o, 0 and 1.
     */
    private static final String MAIUSCULAS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String MINUSCULAS = "abcdefghijkmnpqrstuvwxyz";
    private static final String NUMEROS = "23456789";
    private static final String ESPECIAIS = "!@#$%&*";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SenhaUtil() {
    }

    /**
     * A special character is any character that is neither a letter nor a digit, so a space also
     * meets that rule.
     */
    public static boolean isValid(String senha) {
        return senha != null
                && senha.length() >= 6
                && senha.chars().anyMatch(Character::isUpperCase)
                && senha.chars().anyMatch(Character::isLowerCase)
                && senha.chars().anyMatch(Character::isDigit)
                && senha.chars().anyMatch(c -> !Character.isLetterOrDigit(c));
    }

    /**
     * One character of each kind, the rest from all kinds, shuffled.
     */
    public static String gerarSenhaValida(int tamanho) {
        String todos = MAIUSCULAS + MINUSCULAS + NUMEROS + ESPECIAIS;
        List<Character> caracteres = new ArrayList<>();
        for (String grupo : List.of(MAIUSCULAS, MINUSCULAS, NUMEROS, ESPECIAIS)) {
            caracteres.add(sortear(grupo));
        }
        // Fills up to tamanho from the combined pool; tamanho 6 gives the 4 forced characters plus
        // 2 more, and any tamanho below 4 still returns 4 characters.
        while (caracteres.size() < tamanho) {
            caracteres.add(sortear(todos));
        }
        // Shuffling moves the forced characters out of the first four positions, which otherwise
        // always hold one of each kind in a fixed order.
        Collections.shuffle(caracteres, RANDOM);
        StringBuilder senha = new StringBuilder();
        caracteres.forEach(senha::append);
        return senha.toString();
    }

    private static char sortear(String caracteres) {
        return caracteres.charAt(RANDOM.nextInt(caracteres.length()));
    }
}
