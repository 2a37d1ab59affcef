package com.drasario.api.shared.util;

/**
 * CNPJ check-digit validation.
 */
public final class CNPJUtil {

    private CNPJUtil() {
    }

    /**
     * Accepts 14 digits, bare or formatted as 12.345.678/0001-95. Numbers made of one repeated
     * digit are rejected.
     */
    public static boolean isValid(String cnpj) {
        if (cnpj == null || !cnpj.matches("\\d{14}|\\d{2}\\.\\d{3}\\.\\d{3}/\\d{4}-\\d{2}")) {
            return false;
        }
        String digitos = cnpj.replaceAll("[^\\d]", "");
        if (digitos.chars().distinct().count() == 1) {
            return false;
        }
        return digitoVerificador(digitos, 12) == digitos.charAt(12) - '0'
                && digitoVerificador(digitos, 13) == digitos.charAt(13) - '0';
    }

    // Weights run 2 to 9 from the right, restarting after 9.
    private static int digitoVerificador(String digitos, int tamanho) {
        int soma = 0;
        for (int i = 0; i < tamanho; i++) {
            soma += (digitos.charAt(i) - '0') * ((tamanho - 1 - i) % 8 + 2);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }
}
