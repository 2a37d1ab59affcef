/*
 * Maps the /permissoes base path but declares no handler methods, so it serves no requests.
 */
package com.drasario.api.interfaces.rest;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/permissoes")
public class PermissaoController {

}
