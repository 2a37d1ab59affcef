-- Seed data. Rows carry fixed uuids (md5 of a name), so a restart inserts only what is missing.

INSERT INTO tb_status (uuid, descricao)
SELECT md5('status-' || d)::uuid::text, d FROM (VALUES ('Ativo'), ('Inativo')) v(d)
ON CONFLICT (uuid) DO NOTHING;

INSERT INTO tb_estado (uuid, sigla, nome)
SELECT md5('estado-' || sigla)::uuid::text, sigla, nome FROM (VALUES
    ('AC', 'Acre'), ('AL', 'Alagoas'), ('AP', 'Amapá'), ('AM', 'Amazonas'), ('BA', 'Bahia'),
    ('CE', 'Ceará'), ('DF', 'Distrito Federal'), ('ES', 'Espírito Santo'), ('GO', 'Goiás'),
    ('MA', 'Maranhão'), ('MT', 'Mato Grosso'), ('MS', 'Mato Grosso do Sul'), ('MG', 'Minas Gerais'),
    ('PA', 'Pará'), ('PB', 'Paraíba'), ('PR', 'Paraná'), ('PE', 'Pernambuco'), ('PI', 'Piauí'),
    ('RJ', 'Rio de Janeiro'), ('RN', 'Rio Grande do Norte'), ('RS', 'Rio Grande do Sul'),
    ('RO', 'Rondônia'), ('RR', 'Roraima'), ('SC', 'Santa Catarina'), ('SP', 'São Paulo'),
    ('SE', 'Sergipe'), ('TO', 'Tocantins')) v(sigla, nome)
ON CONFLICT (uuid) DO NOTHING;

INSERT INTO tb_cidade (uuid, cidade, id_estado)
SELECT md5('cidade-' || v.sigla)::uuid::text, v.cidade, e.id FROM (VALUES
    ('AC', 'Rio Branco'), ('AL', 'Maceió'), ('AP', 'Macapá'), ('AM', 'Manaus'), ('BA', 'Salvador'),
    ('CE', 'Fortaleza'), ('DF', 'Brasília'), ('ES', 'Vitória'), ('GO', 'Goiânia'),
    ('MA', 'São Luís'), ('MT', 'Cuiabá'), ('MS', 'Campo Grande'), ('MG', 'Belo Horizonte'),
    ('PA', 'Belém'), ('PB', 'João Pessoa'), ('PR', 'Curitiba'), ('PE', 'Recife'), ('PI', 'Teresina'),
    ('RJ', 'Rio de Janeiro'), ('RN', 'Natal'), ('RS', 'Porto Alegre'), ('RO', 'Porto Velho'),
    ('RR', 'Boa Vista'), ('SC', 'Florianópolis'), ('SP', 'São Paulo'), ('SE', 'Aracaju'),
    ('TO', 'Palmas')) v(sigla, cidade)
JOIN tb_estado e ON e.uuid = md5('estado-' || v.sigla)::uuid::text
ON CONFLICT (uuid) DO NOTHING;

INSERT INTO tb_permissao (uuid, descricao)
SELECT md5('permissao-' || d)::uuid::text, d FROM (VALUES ('LEITURA'), ('ESCRITA')) v(d)
ON CONFLICT (uuid) DO NOTHING;

INSERT INTO tb_rota (uuid, descricao)
SELECT md5('rota-' || d)::uuid::text, d FROM (VALUES ('/empresas'), ('/grupos'), ('/grupos-empresa'), ('/usuarios')) v(d)
ON CONFLICT (uuid) DO NOTHING;

INSERT INTO tb_role (uuid, descricao, id_permissao)
SELECT md5('role-' || v.role)::uuid::text, v.role, p.id FROM (VALUES
    ('EMPRESA_ESCRITA', 'ESCRITA'), ('EMPRESA_LEITURA', 'LEITURA'),
    ('GRUPO_ESCRITA', 'ESCRITA'), ('GRUPO_LEITURA', 'LEITURA'),
    ('GRUPO_EMPRESA_ESCRITA', 'ESCRITA'), ('GRUPO_EMPRESA_LEITURA', 'LEITURA'),
    ('USUARIO_ESCRITA', 'ESCRITA'), ('USUARIO_LEITURA', 'LEITURA')) v(role, permissao)
JOIN tb_permissao p ON p.uuid = md5('permissao-' || v.permissao)::uuid::text
ON CONFLICT (uuid) DO NOTHING;

INSERT INTO tb_role_rota (uuid, id_role, id_rota)
SELECT md5('role-rota-' || r.descricao)::uuid::text, r.id, t.id FROM tb_role r
JOIN tb_rota t ON t.uuid = md5('rota-' || CASE
    WHEN r.descricao LIKE 'EMPRESA_%' THEN '/empresas'
    WHEN r.descricao LIKE 'GRUPO_EMPRESA_%' THEN '/grupos-empresa'
    WHEN r.descricao LIKE 'GRUPO_%' THEN '/grupos'
    ELSE '/usuarios' END)::uuid::text
WHERE r.uuid = md5('role-' || r.descricao)::uuid::text
ON CONFLICT (uuid) DO NOTHING;

-- The Administrador group with every role and the administrator (password Admin@123) in it; both
-- are created once, so later changes through the API are kept on restart.
WITH grupo AS (
    INSERT INTO tb_grupo (uuid, descricao) VALUES (md5('grupo-Administrador')::uuid::text, 'Administrador')
    ON CONFLICT (uuid) DO NOTHING RETURNING id
), grupo_role AS (
    INSERT INTO tb_grupo_role (uuid, id_grupo, id_role)
    SELECT gen_random_uuid()::text, grupo.id, r.id FROM grupo CROSS JOIN tb_role r
    WHERE r.uuid = md5('role-' || r.descricao)::uuid::text
), usuario AS (
    INSERT INTO tb_usuario (uuid, nome, email, senha, cargo, id_status)
    SELECT md5('usuario-admin')::uuid::text, 'Administrador', 'admin@sistema.example',
           '$2a$10$BzkWICAESlBv0SwtgTpKfun0I1t/TSUDttV8KiDnhWAUUSS6Ea6re', 'Administrador', s.id
    FROM tb_status s WHERE s.uuid = md5('status-Ativo')::uuid::text
    ON CONFLICT (uuid) DO NOTHING RETURNING id
)
INSERT INTO tb_usuario_grupo (uuid, id_usuario, id_grupo)
SELECT gen_random_uuid()::text, usuario.id, grupo.id FROM usuario CROSS JOIN grupo;
